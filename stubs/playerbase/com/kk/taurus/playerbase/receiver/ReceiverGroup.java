// Stand-in for PlayerBase's ReceiverGroup: the covers laid over a video view, by key.
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReceiverGroup {
    private final GroupValue groupValue;
    private final Map<String, BaseCover> receivers = new LinkedHashMap<>();

    public ReceiverGroup() {
        this(null);
    }

    public ReceiverGroup(GroupValue groupValue) {
        this.groupValue = groupValue == null ? new GroupValue() : groupValue;
    }

    public GroupValue getGroupValue() {
        return groupValue;
    }

    /**
     * Unlike PlayerBase, a cover added after setReceiverGroup is never attached to the view here.
     */
    public void addReceiver(String key, BaseCover receiver) {
        receivers.put(key, receiver);
        receiver.groupValue = groupValue;
    }

    public BaseCover getReceiver(String key) {
        return receivers.get(key);
    }

    public List<BaseCover> getReceivers() {
        return new ArrayList<>(receivers.values());
    }
}
