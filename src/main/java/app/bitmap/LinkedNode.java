/*
 * Node of a circular doubly linked list holding a pool key; a new node links to itself in both
 * directions.
 */
package app.bitmap;

import java.util.ArrayList;

public final class LinkedNode {
    public ArrayList items;
    public LinkedNode next;
    public LinkedNode prev;
    public final Object value;

    public LinkedNode(PoolKey poolKey) {
        this.prev = this;
        this.next = this;
        this.value = poolKey;
    }
}
