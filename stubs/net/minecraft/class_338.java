// Stands in for Minecraft's ChatHud.
package net.minecraft;

import java.util.*;

public class class_338 {
    private final class_310 client;
    private final List<class_2561> messages = new ArrayList<>();

    public class_338(class_310 client) {this.client = client;}

    /** addMessage */
    public void method_1812(class_2561 message) {
        // Keeps every message; Minecraft trims to the newest hundred.
        messages.add(message);
        client.show("chat: " + message.getString());
    }

    /** clear */
    public void method_1808(boolean clearHistory) {messages.clear();}
    private void refresh() {messages.forEach(message -> client.show("chat (refreshed): " + message.getString()));}
}
