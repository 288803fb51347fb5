/*
 * Stack on a LinkedList with the top at the head; pop and peek return null when empty instead of
 * throwing.
 */
package com.vallarex.app.video;

import java.util.LinkedList;

public class LinkedStack<T> {
    private LinkedList<T> items = new LinkedList();

    public T pop() {
        return items != null && items.isEmpty()?null: items.removeFirst();
    }

    public void push(T item) {
        items.addFirst(item);
    }

    public T peek() {
        return items.isEmpty()?null: items.getFirst();
    }
}
