/*
 * Base of the file actors. Each instance takes a process-wide unique id from one shared counter
 * and carries a cancel flag that subclass work checks as it goes.
 */
package com.game.humpbackwhale.recover.master.actor.file;

import com.game.humpbackwhale.recover.master.actor.EventListenerDefaults;

import java.util.concurrent.atomic.AtomicInteger;

import actor.core.EventListener;

/**
 * A piece of file work told to a NotifyActor, which runs it through onNotify on its pool.
 */
public abstract class FileActor implements EventListener {

    public static AtomicInteger idSequence = new AtomicInteger();

    /**
     * incrementAndGet is atomic, so actors built on different threads never share an id; the first
     * actor gets 1.
     */
    public int id = idSequence.incrementAndGet();

    /**
     * Set when the screen goes away; work still running stops at the next file.
     */
    public volatile boolean cancelled;

    /**
     * Id of the NotifyActor the work was told to.
     */
    public long actorId;

    public void setActorId(long actorId) {
        this.actorId = actorId;
    }

    @Override
    public void onNotifyWithValue(long val) {
        EventListenerDefaults.onNotifyWithValue(this, val);
    }
}
