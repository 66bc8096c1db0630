package com.pelnoren.mdsstudent;

import java.io.File;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Scanner;

/** Starts stubs/server in its own JVM (once) and talks to its /ctl/ calls. */
public final class StubControl {

    /** The loopback address the server listens on, as stubs/hosts (or -Dstub.hosts) maps the hosts. */
    public static final String IP = System.getProperty("stub.ip", "127.0.0.1");
    private static Process server;

    public static synchronized void ensureRunning() throws Exception {
        if (answers(80)) {
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        server = new ProcessBuilder(java, "-Dstub.ip=" + IP, "-cp", System.getProperty("java.class.path"), "stub.StubServer")
                .redirectOutput(new File("target/stub-server.log")).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> server.destroy()));
        for (int i = 0; i < 200 && !answers(80); i++) {
            Thread.sleep(50);
        }
    }

    private static boolean answers(int port) {
        try (Socket s = new Socket(IP, port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Calls /ctl/NAME with key, value pairs and returns the answer's text. */
    public static String ctl(String name, String... kv) throws Exception {
        StringBuilder q = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            q.append(i == 0 ? "?" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        URLConnection c = new URL("http://" + IP + "/ctl/" + name + q).openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
