/*
 * Immutable pair of an EventTypeEnum and a payload of any type, posted as one EventBus event so
 * subscribers can check the type before reading the data.
 */
package com.drariza.teachersclass.utils.evenbus;

/**
 * Description：EventBus事件实体，事件类型 + 携带的数据
 */
public class BaseEventEntity<T> {

    private EventTypeEnum eventType;
    private T eventData;

    public BaseEventEntity(EventTypeEnum eventType, T eventData) {
        this.eventType = eventType;
        this.eventData = eventData;
    }

    public EventTypeEnum getEventType() {
        return eventType;
    }

    public T getEventData() {
        return eventData;
    }
}
