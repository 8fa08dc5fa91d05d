/*
 * Stand-in for the data logger (a device) that the Wi-Fi configuration screens talk to; a device
 * is not rebuilt, so this only answers as a logger would, on this machine (127.0.0.1):
 *  - AP mode (com.draradex.configlib.net.LoggerApClient): a TCP port taking the text commands
 *    AT+INFO, AT+SSID=, AT+KEY= and AT+JOIN, one a line;
 *  - SmartLink (com.draradex.configlib.net.SmartLinkSender): a UDP port taking the datagrams
 *    "SMARTLINK\n<ssid>\n<pwd>" and answering "SMARTLINK_OK\n<sn>\n<mac>\n<version>" once joined.
 * It joins a router network only when that network is "in range" (added with addNetwork) and the
 * password matches; otherwise AP mode answers +ERR=NO_NETWORK or +ERR=WRONG_KEY, and SmartLink
 * stays silent, as a logger that cannot reach the router would.
 * pointAppHere() sets the app's settings (configlib.logger.ap, configlib.logger.smartlink) to
 * this stand-in, so that no run calls the logger's fixed hotspot address.
 */
package standin.logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoggerStandIn {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final String sn;
    private final String mac;
    private final String version;
    private final Map<String, String> networks = new ConcurrentHashMap<>();

    private ServerSocket apServer;
    private DatagramSocket smartLinkSocket;
    private volatile String joinedSsid;

    public LoggerStandIn(String sn, String mac, String version) {
        this.sn = sn;
        this.mac = mac;
        this.version = version;
    }

    /** A router network the logger can reach, with its password. */
    public LoggerStandIn addNetwork(String ssid, String pwd) {
        networks.put(ssid, pwd);
        return this;
    }

    /** Opens both ports on free port numbers of 127.0.0.1. */
    public LoggerStandIn start() throws IOException {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        apServer = new ServerSocket(0, 5, local);
        smartLinkSocket = new DatagramSocket(0, local);
        daemon("logger-ap", new Runnable() {
            @Override
            public void run() {
                acceptAp();
            }
        });
        daemon("logger-smartlink", new Runnable() {
            @Override
            public void run() {
                listenSmartLink();
            }
        });
        return this;
    }

    public void stop() {
        try {
            if (apServer != null) {
                apServer.close();
            }
        } catch (IOException e) {
            // closing anyway
        }
        if (smartLinkSocket != null) {
            smartLinkSocket.close();
        }
    }

    public String getApAddress() {
        return "127.0.0.1:" + apServer.getLocalPort();
    }

    public String getSmartLinkAddress() {
        return "127.0.0.1:" + smartLinkSocket.getLocalPort();
    }

    /** Points the app's logger settings at this stand-in. */
    public void pointAppHere() {
        System.setProperty("configlib.logger.ap", getApAddress());
        System.setProperty("configlib.logger.smartlink", getSmartLinkAddress());
    }

    /** The router network the logger has joined, or null. */
    public String getJoinedSsid() {
        return joinedSsid;
    }

    private void acceptAp() {
        while (!apServer.isClosed()) {
            try {
                final Socket socket = apServer.accept();
                daemon("logger-ap-session", new Runnable() {
                    @Override
                    public void run() {
                        serveAp(socket);
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serveAp(Socket socket) {
        String ssid = null;
        String pwd = "";
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF8));
            Writer out = new OutputStreamWriter(socket.getOutputStream(), UTF8);
            String line;
            while ((line = in.readLine()) != null) {
                String answer;
                if (line.equals("AT+INFO")) {
                    answer = "+ok=" + sn + "," + mac + "," + version;
                } else if (line.startsWith("AT+SSID=")) {
                    ssid = line.substring(8);
                    answer = "+ok";
                } else if (line.startsWith("AT+KEY=")) {
                    pwd = line.substring(7);
                    answer = "+ok";
                } else if (line.equals("AT+JOIN")) {
                    String reason = join(ssid, pwd);
                    answer = reason == null ? "+ok=" + ssid : "+ERR=" + reason;
                } else {
                    answer = "+ERR=UNKNOWN_COMMAND";
                }
                out.write(answer + "\r\n");
                out.flush();
            }
        } catch (IOException e) {
            // the app hung up
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void listenSmartLink() {
        byte[] buffer = new byte[512];
        while (!smartLinkSocket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                smartLinkSocket.receive(packet);
                String[] lines = new String(packet.getData(), 0, packet.getLength(), UTF8).split("\n", -1);
                if (lines.length == 3 && lines[0].equals("SMARTLINK") && join(lines[1], lines[2]) == null) {
                    byte[] answer = ("SMARTLINK_OK\n" + sn + "\n" + mac + "\n" + version).getBytes(UTF8);
                    smartLinkSocket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Joins the network: null when joined, else the reason. */
    private String join(String ssid, String pwd) {
        if (ssid == null || !networks.containsKey(ssid)) {
            return "NO_NETWORK";
        }
        if (!networks.get(ssid).equals(pwd)) {
            return "WRONG_KEY";
        }
        joinedSsid = ssid;
        return null;
    }

    private static void daemon(String name, Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Runs a logger on its own: LoggerStandIn SN SSID PWD — prints the two addresses to give the
     * app as -Dconfiglib.logger.ap=… and -Dconfiglib.logger.smartlink=…
     */
    public static void main(String[] args) throws Exception {
        LoggerStandIn logger = new LoggerStandIn(args[0], "AC:CF:23:00:00:01", "LSW3_1.0").addNetwork(args[1], args.length > 2 ? args[2] : "").start();
        System.out.println("configlib.logger.ap=" + logger.getApAddress());
        System.out.println("configlib.logger.smartlink=" + logger.getSmartLinkAddress());
        Thread.currentThread().join();
    }
}
