/*
 * Resolves a hostname for OkHttp through the system resolver and reorders the results so IPv4
 * addresses come before IPv6 ones, for callers that try addresses in list order.
 */
package com.pelvolin.lighthouse10.common.http.entity;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

/**
 * Description: dns解析，IPv4地址排在前面
 */
public class ApiDns implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        } else {
            try {
                List<InetAddress> inetAddressList = new ArrayList();
                InetAddress[] inetAddresses = InetAddress.getAllByName(hostname);
                for (InetAddress address : inetAddresses) {
                    if (address instanceof Inet4Address) {
                        // Inserting at index 0 moves each IPv4 address to the front, which
                        // reverses their order: results v4a, v6, v4b become v4b, v4a, v6.
                        inetAddressList.add(0, address);
                    } else {
                        inetAddressList.add(address);
                    }
                }

                return inetAddressList;
            } catch (NullPointerException npe) {
                // A NullPointerException from the resolver is rethrown as the declared
                // UnknownHostException with the original as cause.
                final UnknownHostException unknownHostException =
                        new UnknownHostException("Broken system behaviour");
                unknownHostException.initCause(npe);
                throw unknownHostException;
            }
        }
    }
}
