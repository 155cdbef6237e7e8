// Stand-in for Firebase Instance ID (not served): hands out one token per sender id on this device, until deleted.
package com.google.firebase.iid;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final Map<String, String> tokens = new HashMap<>();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken(String senderId, String scope) throws IOException {
        String key = senderId + "/" + scope;
        String token = tokens.get(key);
        if (token == null) {
            // Made locally and never throws; the library fetches the token over the network.
            token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(key, token);
        }
        return token;
    }

    public synchronized void deleteToken(String senderId, String scope) throws IOException {
        tokens.remove(senderId + "/" + scope);
    }
}
