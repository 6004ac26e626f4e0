/*
 * Carries no fields; bus subscribers that key on event type react to its class alone.
 */
package com.zenlevik.fm.event;

public final class SyncConfigEvent {

}
