/*
 * Keeps a HashMap from key to BaseCache node so that getNode and contains answer from the index.
 * putIfAbsent creates a node through addNode and then records it in the index. remove lets the
 * base class remove first and then drops the index entry.
 */
package cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Linked map that keeps a hash index of its nodes for fast lookup.
 */
public class HashIndexedCache<K, V> extends BaseCache<K, V> {

    private HashMap<K, BaseCache.Node<K, V>> index;

    public HashIndexedCache() {
        super();
        this.index = new HashMap<>();
    }

    public boolean contains(K key) {
        return index.containsKey(key);
    }

    @Override
    protected BaseCache.Node<K, V> getNode(K key) {
        return index.get(key);
    }

    @Override
    public V putIfAbsent(K key, V value) {
        BaseCache.Node<K, V> node = getNode(key);
        // An existing key returns its current value and leaves the node unchanged; only a new key
        // is added and indexed.
        if (node != null) {
            return node.value;
        }
        BaseCache.Node<K, V> newNode = addNode(key, value);
        index.put(key, newNode);
        return null;
    }

    @Override
    public V remove(K key) {
        V result = super.remove(key);
        index.remove(key);
        return result;
    }

    public Map.Entry<K, V> getEntry(K key) {
        if (this.contains(key)) {
            return index.get(key);
        }
        return null;
    }
}
