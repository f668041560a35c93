/*
 * Holds the current Env in one static field, which Env.instance sets.
 */
package com.garmefen.draft.config;

public class ProcessConfig {
    public static Env env;
}
