/*
 * Orders (time, conversation) pairs newest first for the chat history list. Only the Long time in
 * each pair's first slot is compared.
 */
package com.drarivel.schome.fragment;

import android.util.Pair;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

 class ConversationComparator implements Comparator<Pair<Long, EMConversation>> {
        final ChatAllHistoryFragment fragment;

        ConversationComparator(ChatAllHistoryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int compare(Pair<Long, EMConversation> con1, Pair<Long, EMConversation> con2) {
            return compareByTime(con1, con2);
        }

        /**
     * if the time of con1 more than con2, return -1
     */
    public int compareByTime(
            Pair<Long, EMConversation> con1,
            Pair<Long, EMConversation> con2) {
        // equals is used because the times are boxed Longs. For example, times 5 then 9 return 1,
        // so the pair with 9 sorts first.
        if (con1.first.equals(con2.first)) {
            return 0;
        } else if (con2.first > con1.first) {
            return 1;
        }
        return -1;
    }
}
