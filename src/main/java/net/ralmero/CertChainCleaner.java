/*
 * A subclass returns the cleaned chain, or throws SSLPeerUnverifiedException when no chain can be
 * built.
 */
package net.ralmero;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Turns the certificates a server presents into the chain from its leaf to a trusted anchor.
 */
public abstract class CertChainCleaner {
    public abstract List buildChain(String hostname, List chain) throws SSLPeerUnverifiedException;
}
