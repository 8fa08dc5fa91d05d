package com.draradex.configlib.net;

import com.draradex.configlib.bean.LogMesBean;
import com.draradex.configlib.exception.LoggerConfigException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * SmartLink: the phone stays on the router network and broadcasts the network's name and password
 * once a second as UDP datagrams ("SMARTLINK\n&lt;ssid&gt;\n&lt;pwd&gt;"), while the data logger,
 * set to SmartLink mode, listens. Once the logger has joined that network it answers the sender
 * with "SMARTLINK_OK\n&lt;sn&gt;\n&lt;mac&gt;\n&lt;version&gt;". A logger that cannot join cannot
 * answer either: no answer within the time allowed fails with LoggerConfigException.TIMEOUT.
 * The broadcast address is the setting {@link #ADDRESS_PROPERTY} ("host:port"); the time allowed,
 * in seconds, the setting {@link #TIMEOUT_PROPERTY}.
 */
public class SmartLinkSender {

    public static final String ADDRESS_PROPERTY = "configlib.logger.smartlink";
    public static final String DEFAULT_ADDRESS = "255.255.255.255:48899";
    public static final String TIMEOUT_PROPERTY = "configlib.smartlink.timeout";
    public static final int DEFAULT_TIMEOUT_SECONDS = 60;

    private static final String REQUEST = "SMARTLINK";
    private static final String ANSWER = "SMARTLINK_OK";
    private static final int SEND_INTERVAL_MS = 1000;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Blocking: subscribe on an io scheduler. Unsubscribing stops the sending.
     */
    public static Observable<LogMesBean> sendObservable(final String routerSsid, final String routerPwd) {
        return Observable.create(new Observable.OnSubscribe<LogMesBean>() {
            @Override
            public void call(Subscriber<? super LogMesBean> subscriber) {
                DatagramSocket socket = null;
                try {
                    socket = new DatagramSocket();
                    final DatagramSocket sending = socket;
                    subscriber.add(Subscriptions.create(new Action0() {
                        @Override
                        public void call() {
                            sending.close();
                        }
                    }));
                    LogMesBean logMesBean = send(socket, subscriber, routerSsid, routerPwd);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(logMesBean);
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                } finally {
                    if (socket != null) {
                        socket.close();
                    }
                }
            }
        });
    }

    private static LogMesBean send(DatagramSocket socket, Subscriber<?> subscriber, String routerSsid, String routerPwd) throws IOException {
        socket.setBroadcast(true);
        socket.setSoTimeout(SEND_INTERVAL_MS);
        byte[] request = (REQUEST + "\n" + routerSsid + "\n" + (routerPwd == null ? "" : routerPwd)).getBytes(UTF8);
        DatagramPacket packet = new DatagramPacket(request, request.length,
                LoggerApClient.parseAddress(System.getProperty(ADDRESS_PROPERTY, DEFAULT_ADDRESS)));
        long deadline = System.currentTimeMillis()
                + 1000L * Integer.parseInt(System.getProperty(TIMEOUT_PROPERTY, String.valueOf(DEFAULT_TIMEOUT_SECONDS)));
        byte[] buffer = new byte[512];
        while (!subscriber.isUnsubscribed() && System.currentTimeMillis() < deadline) {
            socket.send(packet);
            DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(answer);
            } catch (SocketTimeoutException e) {
                continue;
            }
            String[] lines = new String(answer.getData(), 0, answer.getLength(), UTF8).split("\n", -1);
            if (lines.length >= 2 && ANSWER.equals(lines[0])) {
                LogMesBean logMesBean = new LogMesBean(lines[1], lines.length > 2 ? lines[2] : "", lines.length > 3 ? lines[3] : "");
                logMesBean.setJoinedSsid(routerSsid);
                return logMesBean;
            }
        }
        throw new LoggerConfigException(LoggerConfigException.TIMEOUT, null);
    }
}
