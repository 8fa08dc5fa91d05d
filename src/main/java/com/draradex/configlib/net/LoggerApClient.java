package com.draradex.configlib.net;

import com.draradex.configlib.bean.LogMesBean;
import com.draradex.configlib.exception.LoggerConfigException;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Configures a data logger in AP mode: the phone has joined the logger's own hotspot, and the
 * logger listens there on a TCP port at a fixed address. Commands and answers are text lines:
 * <pre>
 * AT+INFO          -> +ok=&lt;sn&gt;,&lt;mac&gt;,&lt;version&gt;
 * AT+SSID=&lt;ssid&gt;   -> +ok
 * AT+KEY=&lt;pwd&gt;     -> +ok
 * AT+JOIN          -> +ok=&lt;ssid joined&gt;   or  +ERR=&lt;reason&gt; (NO_NETWORK, WRONG_KEY)
 * </pre>
 * The address is the setting {@link #ADDRESS_PROPERTY} ("host:port"), by default the logger's
 * hotspot address {@link #DEFAULT_ADDRESS}.
 */
public class LoggerApClient {

    public static final String ADDRESS_PROPERTY = "configlib.logger.ap";
    public static final String DEFAULT_ADDRESS = "10.10.100.254:8899";

    private static final int CONNECT_TIMEOUT_MS = 10000;
    /** Joining a network takes the logger a while. */
    private static final int ANSWER_TIMEOUT_MS = 30000;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Sends the router network to the logger and asks it to join; emits what the logger said about
     * itself once it joined. Fails with LoggerConfigException when the logger refuses, or an
     * IOException when it does not answer. Blocking: subscribe on an io scheduler.
     */
    public static Observable<LogMesBean> configObservable(final String routerSsid, final String routerPwd) {
        return Observable.create(new Observable.OnSubscribe<LogMesBean>() {
            @Override
            public void call(Subscriber<? super LogMesBean> subscriber) {
                final Socket socket = new Socket();
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        close(socket);
                    }
                }));
                try {
                    LogMesBean logMesBean = configure(socket, routerSsid, routerPwd);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(logMesBean);
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                } finally {
                    close(socket);
                }
            }
        });
    }

    private static LogMesBean configure(Socket socket, String routerSsid, String routerPwd) throws IOException {
        socket.connect(parseAddress(System.getProperty(ADDRESS_PROPERTY, DEFAULT_ADDRESS)), CONNECT_TIMEOUT_MS);
        socket.setSoTimeout(ANSWER_TIMEOUT_MS);
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF8));
        Writer out = new OutputStreamWriter(socket.getOutputStream(), UTF8);

        String[] info = command(in, out, "AT+INFO", null).split(",", 3);
        LogMesBean logMesBean = new LogMesBean(info[0], info.length > 1 ? info[1] : "", info.length > 2 ? info[2] : "");
        command(in, out, "AT+SSID=" + routerSsid, logMesBean);
        command(in, out, "AT+KEY=" + (routerPwd == null ? "" : routerPwd), logMesBean);
        logMesBean.setJoinedSsid(command(in, out, "AT+JOIN", logMesBean));
        return logMesBean;
    }

    /**
     * Sends one command line and returns the value of a "+ok" answer ("" when it has none).
     */
    private static String command(BufferedReader in, Writer out, String command, LogMesBean logMesBean) throws IOException {
        out.write(command + "\r\n");
        out.flush();
        String answer = in.readLine();
        if (answer == null) {
            throw new EOFException("logger closed the connection after " + command);
        }
        answer = answer.trim();
        if (answer.startsWith("+ok")) {
            int i = answer.indexOf('=');
            return i < 0 ? "" : answer.substring(i + 1);
        }
        if (answer.startsWith("+ERR=")) {
            throw new LoggerConfigException(answer.substring(5), logMesBean);
        }
        throw new IOException("unexpected answer to " + command + ": " + answer);
    }

    /**
     * "host:port" as a socket address.
     */
    public static InetSocketAddress parseAddress(String address) {
        int i = address.lastIndexOf(':');
        return new InetSocketAddress(address.substring(0, i).trim(), Integer.parseInt(address.substring(i + 1).trim()));
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
