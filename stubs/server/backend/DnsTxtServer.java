package backend;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.function.Supplier;

import org.xbill.DNS.DClass;
import org.xbill.DNS.Flags;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.Rcode;
import org.xbill.DNS.Record;
import org.xbill.DNS.Section;
import org.xbill.DNS.TXTRecord;
import org.xbill.DNS.Type;

import config.ApiConfig;

/**
 * Stands in for the DNS servers of start-up discovery: answers the TXT query for the app's line
 * name (ApiConfig.dnsTxtName) over UDP on 127.0.0.1 with the server's own address; any other
 * name gets NXDOMAIN. Replies are built with dnsjava.
 */
final class DnsTxtServer {

    private final Supplier<String> address;
    private final DatagramSocket socket;
    private volatile boolean running = true;

    DnsTxtServer(Supplier<String> address) throws SocketException {
        this.address = address;
        this.socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
    }

    int port() {
        return socket.getLocalPort();
    }

    void start() {
        Thread t = new Thread(this::loop, "dns-txt-server");
        t.setDaemon(true);
        t.start();
    }

    void stop() {
        running = false;
        socket.close();
    }

    private void loop() {
        byte[] buf = new byte[512];
        while (running) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                socket.receive(in);
                byte[] reply = answer(java.util.Arrays.copyOf(in.getData(), in.getLength()));
                socket.send(new DatagramPacket(reply, reply.length, in.getSocketAddress()));
            } catch (IOException e) {
                if (running) {
                    e.printStackTrace();
                }
            }
        }
    }

    private byte[] answer(byte[] queryBytes) throws IOException {
        Message query = new Message(queryBytes);
        Record question = query.getQuestion();
        Message reply = new Message(query.getHeader().getID());
        reply.getHeader().setFlag(Flags.QR);
        reply.getHeader().setFlag(Flags.AA);
        if (query.getHeader().getFlag(Flags.RD)) {
            reply.getHeader().setFlag(Flags.RD);
        }
        reply.getHeader().setFlag(Flags.RA);
        reply.addRecord(question, Section.QUESTION);
        Name wanted = Name.fromString(ApiConfig.dnsTxtName, Name.root);
        if (question.getName().equals(wanted) && question.getType() == Type.TXT) {
            reply.addRecord(new TXTRecord(wanted, DClass.IN, 60, address.get()), Section.ANSWER);
        } else {
            // Any other type asked for this name, such as A, also gets NXDOMAIN here, whereas a
            // standard DNS server answers NOERROR with an empty answer section when the name
            // exists but holds no record of that type.
            reply.getHeader().setRcode(Rcode.NXDOMAIN);
        }
        return reply.toWire();
    }
}
