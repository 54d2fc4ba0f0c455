package com.facebook;

import android.view.View;
import com.velvatra.fileclean.zen.R;

import java.util.ArrayList;
import java.util.List;

import reporting.EventRecord;

/**
 * The tracker's record store. RuwgKJ8oXuk5ZJJygJBVPtv5 holds the first upload queue built for it
 * and CfDJVBV23S39f53OPjuNZrddRr the set of event names that are not to be kept (the event black
 * list).
 */
public final class TrackerRecordStore {
    public Object RuwgKJ8oXuk5ZJJygJBVPtv5;
    public Object CfDJVBV23S39f53OPjuNZrddRr;
    public final List<EventRecord> records = new ArrayList<>();

    public TrackerRecordStore() {
    }

    /**
     * As the holder of a WhatsApp clean list header (LantaLor.CheckableItemView): the header's view
     * and its check box (R.id.jo).
     */
    public TrackerRecordStore(View view) {
        RuwgKJ8oXuk5ZJJygJBVPtv5 = view;
        CfDJVBV23S39f53OPjuNZrddRr = view.findViewById(R.id.jo);
    }

    /** Keeps a record, after those kept before it. */
    public void CtqvRU9HBBV8qWyIGRO6R(EventRecord record) {
        synchronized (records) {
            records.add(record);
        }
    }
}
