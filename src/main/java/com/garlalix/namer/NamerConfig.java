/*
 * Typed access to NamerConfigModel through owo's ConfigWrapper. Each Option field is looked up by
 * the matching name in Keys, and every getter and setter pair delegates to that Option's value()
 * and set(). createAndLoad builds the wrapper, with or without a BuilderConsumer, and then loads
 * it, so callers get populated values. Namer keeps one instance in CONFIG, shared by server and
 * client code.
 */
package com.garlalix.namer;

import io.wispforest.owo.config.ConfigWrapper;
import io.wispforest.owo.config.Option;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class NamerConfig extends ConfigWrapper<NamerConfigModel> {
    /**
     * Must stay above the Option fields: field initializers run in declaration order, and each
     * optionForKey call below reads a key from this object.
     */
    public final Keys keys = new Keys();
    
    private final Option<Boolean> nickRequiresOp = optionForKey(keys.nickRequiresOp);
    private final Option<Integer> maxNickLength = optionForKey(keys.maxNickLength);
    private final Option<Integer> maxNickHistory = optionForKey(keys.maxNickHistory);
    private final Option<Boolean> allowNickFormatting = optionForKey(keys.allowNickFormatting);
    private final Option<Boolean> allowDynamicFormatters = optionForKey(keys.allowDynamicFormatters);
    private final Option<Boolean> providePlayerContext = optionForKey(keys.providePlayerContext);
    private final Option<List<String>> placeholderFilter = optionForKey(keys.placeholderFilter);
    private final Option<Map<UUID, String>> clientNicks = optionForKey(keys.clientNicks);
    
    private NamerConfig() {
        super(NamerConfigModel.class);
    }

    private NamerConfig(BuilderConsumer consumer) {
        super(NamerConfigModel.class, consumer);
    }
    
    /**
     * load runs only after the constructor has finished, so every Option field is already
     * assigned.
     */
    public static NamerConfig createAndLoad() {
        var wrapper = new NamerConfig();
        wrapper.load();
        return wrapper;
    }

    /**
     * Same as the no-argument factory, with the consumer passed through to the ConfigWrapper
     * constructor.
     */
    public static NamerConfig createAndLoad(BuilderConsumer consumer) {
        var wrapper = new NamerConfig(consumer);
        wrapper.load();
        return wrapper;
    }

    public boolean nickRequiresOp() {return nickRequiresOp.value();}

    public void nickRequiresOp(boolean value) {nickRequiresOp.set(value);}

    public int maxNickLength() {return maxNickLength.value();}

    public void maxNickLength(int value) {maxNickLength.set(value);}

    public int maxNickHistory() {return maxNickHistory.value();}

    public void maxNickHistory(int value) {maxNickHistory.set(value);}

    public boolean allowNickFormatting() {return allowNickFormatting.value();}

    public void allowNickFormatting(boolean value) {allowNickFormatting.set(value);}

    public boolean allowDynamicFormatters() {return allowDynamicFormatters.value();}

    public void allowDynamicFormatters(boolean value) {allowDynamicFormatters.set(value);}

    public boolean providePlayerContext() {return providePlayerContext.value();}

    public void providePlayerContext(boolean value) {providePlayerContext.set(value);}

    /**
     * Both getters and setters go through the Option, so set values go through owo's option
     * handling rather than writing the model field directly.
     */
    public List<String> placeholderFilter() {return placeholderFilter.value();}

    public void placeholderFilter(List<String> value) {placeholderFilter.set(value);}

    /**
     * Returns the Option's map itself; NamerClient.setNick edits it in place with compute and then
     * calls save.
     */
    public Map<UUID, String> clientNicks() {return clientNicks.value();}

    public void clientNicks(Map<UUID, String> value) {clientNicks.set(value);}

    /**
     * Each key string matches a NamerConfigModel field name, which is how optionForKey finds the
     * option.
     */
    public static class Keys {
        public final Option.Key nickRequiresOp = new Option.Key("nickRequiresOp");
        public final Option.Key maxNickLength = new Option.Key("maxNickLength");
        public final Option.Key maxNickHistory = new Option.Key("maxNickHistory");
        public final Option.Key allowNickFormatting = new Option.Key("allowNickFormatting");
        public final Option.Key allowDynamicFormatters = new Option.Key("allowDynamicFormatters");
        public final Option.Key providePlayerContext = new Option.Key("providePlayerContext");
        public final Option.Key placeholderFilter = new Option.Key("placeholderFilter");
        public final Option.Key clientNicks = new Option.Key("clientNicks");
    }
}
