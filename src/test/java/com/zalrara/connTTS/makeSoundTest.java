/*
 * Tests the TTS client end to end against a local socat listener on port 7000, which runs
 * stubs/tts-server for each connection. The listener is started once before all tests and
 * destroyed after them. One test runs Main and checks the WAV file it leaves behind; the other
 * calls makeV against a port with nothing listening.
 */
package com.zalrara.connTTS;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class makeSoundTest {
    static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ProcessBuilder("socat", "TCP-LISTEN:7000,reuseaddr,fork", "EXEC:stubs/tts-server").start();
        // Polls every 100 ms until a connection succeeds, so tests start only once socat is
        // listening; if socat has exited, the connect error is rethrown instead of looping
        // forever.
        while (true) {
            try (Socket s = new Socket("127.0.0.1", 7000)) {
                return;
            } catch (IOException e) {
                if (!server.isAlive()) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Test
    public void mainSpeaksAndPlaysItsPhrase() throws Exception {
        Files.deleteIfExists(Paths.get("target/played.wav"));
        System.setProperty("tts.ip", "127.0.0.1");
        Main.main(new String[0]);
        // A canonical WAV header is 44 bytes, so a larger file means some audio data was written.
        assertTrue(Files.size(Paths.get("target/played.wav")) > 44);
    }

    @Test
    public void unreachableServerIsNotSuccess() throws Exception {
        int port;
        // Binding port 0 gets a free port from the OS; closing the socket leaves nothing listening
        // there, so a connect is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // Checks only that the result is not 1, not which other code comes back.
        assertNotEquals(1, new makeSound("127.0.0.1", port, "yumi").makeV("가"));
    }
}
