package com.syledor.tapatalkpro.action;

/**
 * Handed to actions that may report back; no caller in this project reads a result from it.
 */
public interface ActionListener {
}
