/*
 * Accumulates events of any type in one ArrayList, with every method synchronized on the
 * collection itself. Items can be added singly, from a list or from another collection, and the
 * list can be read back, counted or checked for emptiness.
 */
package com.drametor.gamesdk.common.collect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class EventCollection<T> implements Serializable {
    /**
     * Fixed so serialized collections stay compatible with this class across builds.
     */
    private static final long serialVersionUID = 20190926021L;
    public final ArrayList<T> eventsList = new ArrayList<>();

    public synchronized void add(T t) {
        eventsList.add(t);
    }

    /**
     * Returns the live list, not a copy; callers using it afterwards are outside this lock.
     */
    public synchronized ArrayList<T> getList() {
        return this.eventsList;
    }

    public synchronized boolean isEmpty() {
        return this.eventsList.size() == 0;
    }

    public synchronized int size() {
        return this.eventsList.size();
    }

    public synchronized JSONArray toJsonArray() {
        JSONArray jSONArray = new JSONArray();
        for (int i = 0; i < this.eventsList.size(); i++) {
        }
        return jSONArray;
    }

    /**
     * Empty lists are skipped; a null list throws NullPointerException from isEmpty.
     */
    public synchronized void add(List<T> list) {
        if (!list.isEmpty()) {
            this.eventsList.addAll(list);
        }
    }

    /**
     * Appends the other collection's events in their order; only this collection's lock is held
     * while copying.
     */
    public synchronized void add(EventCollection<T> eventCollection) {
        if (!eventCollection.eventsList.isEmpty()) {
            this.eventsList.addAll(eventCollection.eventsList);
        }
    }
}
