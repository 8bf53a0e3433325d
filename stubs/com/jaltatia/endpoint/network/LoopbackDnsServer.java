package com.jaltatia.endpoint.network;

import android.util.Log;

import org.minidns.dnsmessage.DnsMessage;
import org.minidns.dnsmessage.Question;
import org.minidns.dnsname.DnsName;
import org.minidns.record.Data;
import org.minidns.record.PTR;
import org.minidns.record.Record;
import org.minidns.record.SRV;
import org.minidns.record.TXT;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/*
 * Stand-in for the DNS server that the device's resolvers ask during service discovery: a small
 * UDP server on loopback answering PTR, TXT and SRV questions from the zone file
 * stubs/data/dns_zone.txt.
 */

/**
 * DNS server on a loopback address. minidns 0.3.4 asks its servers on port 53 only, so the server
 * takes port 53 on a loopback address of its choosing (127.x.y.z), which keeps it apart from any
 * resolver on 127.0.0.1 and from other runs on the same machine. Point the device's DNS setting
 * at it with {@link DeviceDnsSetting#set(String)} and {@link #address()}.
 */
public class LoopbackDnsServer {
    private static final String TAG = LoopbackDnsServer.class.getSimpleName();
    private static final String ZONE_FILE = "stubs/data/dns_zone.txt";
    private static final int DNS_PORT = 53;
    private static final long TTL_SECONDS = 60;
    private static final int MAX_PACKET = 512;

    private final List<Record<? extends Data>> mRecords = new ArrayList<>();
    private DatagramSocket mSocket;
    private Thread mThread;

    /** A server for the records of stubs/data/dns_zone.txt (read from the working directory). */
    public LoopbackDnsServer() throws IOException {
        this(new File(ZONE_FILE));
    }

    /** A server for the records of the given zone file. */
    public LoopbackDnsServer(File zoneFile) throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader(zoneFile))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    mRecords.add(parseRecord(line.split("\\s+")));
                }
            }
        }
    }

    /** Turns "name TYPE data..." into a record. */
    private static Record<? extends Data> parseRecord(String[] f) throws IOException {
        DnsName name = DnsName.from(f[0]);
        switch (Record.TYPE.valueOf(f[1])) {
            case PTR: {
                // PTR has no public constructor: read it from the target's wire form.
                byte[] target = DnsName.from(f[2]).getBytes();
                PTR ptr = PTR.parse(new DataInputStream(new ByteArrayInputStream(target)), target);
                return new Record<>(name, Record.TYPE.PTR, Record.CLASS.IN, TTL_SECONDS, ptr, false);
            }
            case SRV: {
                SRV srv = new SRV(Integer.parseInt(f[2]), Integer.parseInt(f[3]), Integer.parseInt(f[4]), f[5]);
                return new Record<>(name, Record.TYPE.SRV, Record.CLASS.IN, TTL_SECONDS, srv, false);
            }
            case TXT: {
                ByteArrayOutputStream blob = new ByteArrayOutputStream();
                for (int i = 2; i < f.length; i++) {
                    byte[] text = f[i].getBytes(StandardCharsets.UTF_8);
                    blob.write(text.length);
                    blob.write(text, 0, text.length);
                }
                TXT txt = new TXT(blob.toByteArray());
                return new Record<>(name, Record.TYPE.TXT, Record.CLASS.IN, TTL_SECONDS, txt, false);
            }
            default:
                throw new IOException("Unsupported record type " + f[1]);
        }
    }

    /** Binds port 53 on a free loopback address and starts answering on a thread of its own. */
    public synchronized void start() throws IOException {
        Random random = new Random();
        SocketException lastError = null;
        for (int attempt = 0; attempt < 20 && mSocket == null; attempt++) {
            InetAddress address = InetAddress.getByAddress(new byte[] {127, (byte) (1 + random.nextInt(254)),
                    (byte) random.nextInt(256), (byte) (1 + random.nextInt(254))});
            try {
                mSocket = new DatagramSocket(new InetSocketAddress(address, DNS_PORT));
            } catch (SocketException e) {
                lastError = e;
            }
        }
        if (mSocket == null) {
            throw new IOException("No loopback address to bind port " + DNS_PORT, lastError);
        }
        Log.i(TAG, "DNS server on " + address() + ":" + port());
        mThread = new Thread(this::serve, TAG);
        mThread.setDaemon(true);
        mThread.start();
    }

    /** Stops answering and frees the address. */
    public synchronized void stop() {
        if (mSocket != null) {
            mSocket.close();
            mSocket = null;
        }
        mThread = null;
    }

    /** Returns the loopback address the server answers on, e.g. "127.12.34.56". */
    public synchronized String address() {
        return mSocket.getLocalAddress().getHostAddress();
    }

    /** Returns the port the server answers on (53). */
    public synchronized int port() {
        return mSocket.getLocalPort();
    }

    private void serve() {
        DatagramSocket socket = mSocket;
        byte[] buffer = new byte[MAX_PACKET];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                byte[] query = new byte[packet.getLength()];
                System.arraycopy(packet.getData(), packet.getOffset(), query, 0, query.length);
                DnsMessage answer = answer(new DnsMessage(query));
                socket.send(answer.asDatagram(packet.getAddress(), packet.getPort()));
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    Log.w(TAG, "Bad DNS packet: " + e.getMessage());
                }
            }
        }
    }

    /** Builds the response: the zone's records of the asked name and type, or NXDOMAIN. */
    private DnsMessage answer(DnsMessage query) {
        DnsMessage.Builder response = DnsMessage.builder()
                .setId(query.id)
                .setQrFlag(true)
                .setOpcode(query.opcode)
                .setRecursionDesired(query.recursionDesired)
                .setRecursionAvailable(true)
                .setAuthoritativeAnswer(true)
                .setQuestions(query.questions);
        boolean nameKnown = false;
        for (Question question : query.questions) {
            for (Record<? extends Data> record : mRecords) {
                if (record.name.equals(question.name)) {
                    nameKnown = true;
                    if (record.type == question.type) {
                        response.addAnswer(record);
                    }
                }
            }
        }
        response.setResponseCode(nameKnown ? DnsMessage.RESPONSE_CODE.NO_ERROR : DnsMessage.RESPONSE_CODE.NX_DOMAIN);
        return response.build();
    }
}
