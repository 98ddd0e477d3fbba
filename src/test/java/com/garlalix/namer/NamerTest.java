/*
 * Runs the mod end to end against in-process server and client objects: players run commands, and
 * each test checks what every receiver was shown, along with attached state, maps and the config
 * file. What receivers see is caught as lines in SHOWN, each tagged "[who] ". The one-time setup
 * writes a config holding a client nick before entrypoints run, and each test then gets a new
 * server with Alice, Bob and Carol.
 */
package com.garlalix.namer;

import static com.garlalix.namer.Namer.*;
import static org.junit.jupiter.api.Assertions.*;

import com.garlalix.namer.text.NickTextContent;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.nio.file.*;
import java.util.*;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.*;

import xyz.nucleoid.packettweaker.PacketContext;

/** Alice, an op, is on the modded client; Bob and Carol are vanilla players. */
class NamerTest {
    static final Path FILE = Path.of(System.getProperty("fabric.configDir"), "namer.json5");
    /**
     * Bob's offline-style name UUID; assertions expect the joined Bob to have it.
     */
    static final UUID BOB = UUID.nameUUIDFromBytes("OfflinePlayer:Bob".getBytes());
    /**
     * Shared by all tests and never cleared, so saw() reads from the end.
     */
    static final List<String> SHOWN = new ArrayList<>();
    static Map<UUID, class_2561> clientNicksAtStart;

    @BeforeAll
    static void startWithAStoredClientNick() throws Exception {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "{\"clientNicks\": {\"" + BOB + "\": \"<red>Bobby\"}}");
        MinecraftServer.OUT = SHOWN::add;
        FabricLoader.getInstance().runEntrypoints();
        // Copied before the clear, so the loaded nick can still be checked while tests start with
        // an empty cache.
        clientNicksAtStart = Map.copyOf(NamerClient.CACHE);
        NamerClient.CACHE.clear();
    }

    /**
     * JUnit makes a new instance per test, so each test gets fresh players.
     */
    MinecraftServer server = new MinecraftServer();
    class_310 client = class_310.method_1551();
    class_3222 alice = server.join("Alice", 4, true), bob = server.join("Bob", 0, false), carol = server.join("Carol", 0, false);

    @AfterEach
    void stop() {
        // CONFIG outlives the test instance, so values a test changes are set back here.
        server.stop();
        CONFIG.nickRequiresOp(false);
        CONFIG.maxNickLength(0);
        CONFIG.maxNickHistory(5);
        CONFIG.allowNickFormatting(true);
    }

    void run(class_3222 player, String command) {server.method_3734().method_44252(player.method_64396(), command);}

    /** The last line shown to a player's client, or to the modded one. */
    static String saw(String who) {
        // Scans back for the newest line tagged "[who] " and cuts who.length() + 3 characters, so
        // "[Bob] chat: hi" loses 6 and gives "chat: hi". With no such line the index drops below
        // zero and get throws.
        for (int i = SHOWN.size() - 1; ; i--) if (SHOWN.get(i).startsWith("[" + who + "] ")) return SHOWN.get(i).substring(who.length() + 3);
    }

    /**
     * Renders the text in Carol's packet context, as it would be sent to a vanilla receiver.
     */
    String toCarol(class_2561 text) {return PacketContext.supply(carol, text::getString);}

    @Test
    void startWritesConfigRegistersCommandsLoadsClientNicks() throws Exception {
        assertTrue(Files.readString(FILE).contains("\"maxNickHistory\": 5"));
        assertEquals(List.of("nick", "nickname"), server.method_3734().dispatcher.suggest("ni", server.method_3739()));
        assertEquals("Bobby", clientNicksAtStart.get(BOB).getString());
    }

    @Test
    void nickIsShownToEachReceiverAsItResolvesIt() {
        run(bob, "/nick <red>Robert");
        assertEquals("chat: Bob is now known as Robert", saw("Bob"));
        // Vanilla Carol's player list shows the nick with the real name after it.
        assertEquals("tab Bob = Robert (Bob)", saw("Carol"));
        assertTrue(saw("client").matches("payload .*" + BOB + ".*red.*Robert.*"));
        assertEquals("Robert", toCarol(bob.method_5476()));
        // For Alice, on the modded client, the list name stays Bob and resolve gives null.
        assertEquals("Bob", PacketContext.supply(alice, bob.method_14206()::getString));
        assertNull(PacketContext.supply(alice, ((NickTextContent) bob.method_5476().method_10851())::resolve));
        // The codec reads the stored form, a nickTarget UUID plus a base, into a text equal to
        // Bob's display name.
        var stored = JsonParser.parseString("{\"nickTarget\":\"" + BOB + "\",\"base\":\"Bob\"}");
        assertEquals(bob.method_5476(), class_8824.field_46597.parse(JsonOps.INSTANCE, stored).getOrThrow());
    }

    @Test
    void nickAloneBlankOrRenderingBlankClears() {
        // Each round sets Robert first so there is a nick to clear; formatting that renders empty
        // also clears.
        for (var clear : List.of("/nick", "/nick   ", "/nick <red></red>")) {
            run(bob, "/nick Robert");
            run(bob, clear);
            assertNull(bob.getAttached(NICK_STATE));
            assertEquals("chat: Your nickname is cleared, you are Bob again", saw("Bob"));
            assertEquals("tab Bob = Bob", saw("Carol"));
            assertEquals("payload NickPayload[entries={" + BOB + "=null}]", saw("client"));
        }
    }

    @Test
    void nicknameNeedsOpAndNickTooWhenConfigured() {
        run(bob, "/nickname Alice set Al");
        assertEquals("chat: Unknown or incomplete command: nickname Alice set Al", saw("Bob"));
        for (var clear : List.of("", " clear", " reset")) {
            run(alice, "/nickname Bob set Bo");
            assertEquals("chat: Bob is now known as Bo", saw("client"));
            run(alice, "/nickname Bob" + clear);
            assertNull(bob.getAttached(NICK_STATE));
        }
        // With nickRequiresOp, Bob's /nick leaves no nick while op Alice's works.
        CONFIG.nickRequiresOp(true);
        run(bob, "/nick Robert");
        assertNull(bob.getAttached(NICK_STATE));
        run(alice, "/nick Ally");
        assertEquals("Ally", alice.getAttached(NICK_STATE));
    }

    @Test
    void maxNickLengthCountsTheRenderedNick() {
        CONFIG.maxNickLength(5);
        run(bob, "/nick Robertson");
        assertEquals("chat: Could not set your nickname: Robertson is longer than 5 characters", saw("Bob"));
        run(alice, "/nickname Bob set Robertson");
        assertEquals("chat: Could not set the nickname of Bob: Robertson is longer than 5 characters", saw("client"));
        // The input is longer than 5, but the rendered Robby has exactly 5, so it passes.
        run(bob, "/nick <bold>Robby</bold>");
        assertEquals("Robby", toCarol(bob.method_5476()));
        CONFIG.maxNickLength(0);
        run(bob, "/nick Robertson");
        assertEquals("Robertson", bob.getAttached(NICK_STATE));
    }

    @Test
    void suggestsNameHistoryAndCurrentNick() throws Exception {
        CONFIG.maxNickHistory(3);
        // With a limit of 3, the suggestions after a, b, c, b are the real name then a, c, b, with
        // b listed once.
        for (var nick : List.of("a", "b", "c", "b")) run(bob, "/nick " + nick);
        assertEquals(List.of("Bob", "a", "c", "b"), server.method_3734().dispatcher.suggest("nick ", bob.method_64396()));
        // A new nick d pushes out the oldest, a.
        run(bob, "/nick d");
        assertEquals(List.of("Bob", "c", "b", "d"), server.method_3734().dispatcher.suggest("nickname Bob set ", alice.method_64396()));
        // A limit of 0 leaves no history entry at all, not an empty one.
        CONFIG.maxNickHistory(0);
        run(carol, "/nick e");
        assertNull(HISTORY.get(carol.method_5667()));
    }

    @Test
    void formattingDropsRunCommandsOrStaysLiteral() {
        // Both the clickEvent and the click_event forms of run_command are removed, even inside a
        // nested array.
        run(bob, "/nick {\"text\":\"a\",\"clickEvent\":{\"action\":\"RUN_COMMAND\",\"value\":\"/op Bob\"},"
                + "\"extra\":[[{\"text\":\"b\",\"click_event\":{\"action\":\"run_command\",\"command\":\"/op Bob\"}}]]}");
        assertEquals("{\"text\":\"a\",\"extra\":[{\"text\":\"\",\"extra\":[{\"text\":\"b\"}]}]}", CACHE.get(BOB).toString());
        run(bob, "/nick {\"text\":\"a\",\"click_event\":{\"action\":\"suggest_command\",\"command\":\"/msg Bob\"}}");
        assertEquals("suggest_command", CACHE.get(BOB).method_10866().click().action());
        // A run_command tag and a quoted JSON string stay plain text, quotes included.
        for (var literal : List.of("<run_command:/op Bob>b</run_command>", "\"b\"")) {
            run(bob, "/nick " + literal);
            assertEquals(literal, CACHE.get(BOB).getString());
        }
    }

    @Test
    void dynamicNicksTickAndOnlyChangesAreSent() {
        run(bob, "/nick %world:time% ticks");
        run(carol, "/nick Caz");
        server.tick();
        server.tick();
        assertEquals("tab Bob = 2 ticks (Bob)", saw("Carol"));
        assertTrue(saw("client").matches("payload .*\"2\".*"));
        // With both nicks now static, a tick shows nothing new.
        run(bob, "/nick Robert");
        var shown = SHOWN.size();
        server.tick();
        assertEquals(shown, SHOWN.size());
    }

    @Test
    void joinRestoresNickLeaveAndStopClearState() {
        run(bob, "/nick Robert");
        // Leaving after a respawn drops Bob from the cache but keeps his history.
        server.leave(server.respawn(bob));
        assertFalse(CACHE.containsKey(BOB));
        assertEquals(List.of("Robert"), HISTORY.get(BOB));
        server.join("Bob", 0, false);
        assertEquals("tab Bob = Robert (Bob)", saw("Carol"));
        server.leave(alice);
        // A modded client that joins again is sent the nicks already set.
        server.join("Alice", 4, true);
        assertTrue(saw("client").matches("payload .*" + BOB + ".*Robert.*"));
        server.stop();
        assertTrue(HISTORY.isEmpty() && CACHE.isEmpty() && CLIENTS.isEmpty() && NODES.isEmpty());
    }

    @Test
    void allowNickFormattingChangeRecompiles() {
        run(bob, "/nick <red>Robert");
        // Turning formatting off rebuilds the existing nick at once, so the tag shows literally.
        CONFIG.allowNickFormatting(false);
        assertEquals("tab Bob = <red>Robert (Bob)", saw("Carol"));
    }

    @Test
    void cnickSetsAndClearsForKnownPlayersOnly() throws Exception {
        client.runCommand("cnick Bob <bold>Bobby");
        assertEquals("chat: Bob is now shown to you as <bold>Bobby", saw("client"));
        assertTrue(Files.readString(FILE).contains("\"" + BOB + "\": \"<bold>Bobby\""));
        client.runCommand("cnick Bob");
        // A name not in the player list returns 0 and sets nothing.
        assertEquals(0, client.commands.execute("cnick Nobody x", client));
        assertEquals("chat: Nobody is not in the player list", saw("client"));
        assertTrue(CONFIG.clientNicks().isEmpty());
        assertEquals(List.of("Alice", "Bob", "Carol"), client.commands.suggest("cnick ", client));
    }

    @Test
    void clientTakesPayloadsAndShowsItsNickThenServerNickThenName() {
        run(alice, "/nickname Bob set Bo");
        NamerClient.SERVER_HAS_NAMER = false;
        run(bob, "/nick Robert");
        assertTrue(NamerClient.SERVER_HAS_NAMER);
        assertEquals("chat (refreshed): Bob is now known as Robert", saw("client"));
        // A client nick wins over the server nick, and still does after Alice's client rejoins and
        // is sent Bob's server nick again.
        client.runCommand("cnick Bob Bobby");
        server.leave(alice);
        server.join("Alice", 4, true);
        assertEquals("Bobby", bob.method_5476().getString());
        // Clearing it falls back to the server nick, and clearing that falls back to the name.
        client.runCommand("cnick Bob");
        assertEquals("Robert", bob.method_5476().getString());
        run(bob, "/nick");
        assertEquals("Bob", bob.method_5476().getString());
    }
}
