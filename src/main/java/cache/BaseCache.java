package cache;

import java.util.Map;
import java.util.Objects;

/**
 * Linked list of key-value nodes in insertion order. Lookups walk the list; a subclass may replace
 * getNode with an index.
 */
public class BaseCache<K, V> {

    /** One entry of the list, linked to the nodes added before and after it. */
    protected static class Node<K, V> implements Map.Entry<K, V> {
        final K key;
        V value;
        Node<K, V> previous;
        Node<K, V> next;

        Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V value) {
            V old = this.value;
            this.value = value;
            return old;
        }
    }

    private Node<K, V> head;
    private Node<K, V> tail;

    protected Node<K, V> getNode(K key) {
        for (Node<K, V> node = head; node != null; node = node.next) {
            if (Objects.equals(node.key, key)) {
                return node;
            }
        }
        return null;
    }

    /** Appends a node for the key and returns it. */
    protected Node<K, V> addNode(K key, V value) {
        Node<K, V> node = new Node<>(key, value);
        node.previous = tail;
        if (tail == null) {
            head = node;
        } else {
            tail.next = node;
        }
        tail = node;
        return node;
    }

    /** Adds the key when it is absent and returns null; otherwise returns its value, unchanged. */
    public V putIfAbsent(K key, V value) {
        Node<K, V> node = getNode(key);
        if (node != null) {
            return node.value;
        }
        addNode(key, value);
        return null;
    }

    /** Unlinks the key's node and returns its value, or null when the key is absent. */
    public V remove(K key) {
        Node<K, V> node = getNode(key);
        if (node == null) {
            return null;
        }
        if (node.previous == null) {
            head = node.next;
        } else {
            node.previous.next = node.next;
        }
        if (node.next == null) {
            tail = node.previous;
        } else {
            node.next.previous = node.previous;
        }
        return node.value;
    }
}
