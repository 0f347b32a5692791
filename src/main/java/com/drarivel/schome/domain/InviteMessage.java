package com.drarivel.schome.domain;

/**
 * A contact invitation and its answer, as "申请与通知" lists it.
 */
public class InviteMessage {
    /** BEINVITED: waiting for my answer; AGREED: my answer; BEAGREED: the answer to my invitation. */
    public enum Status { BEINVITED, AGREED, BEAGREED }

    /**
     * The database row id: 0 until saved, -1 if the insert failed.
     */
    private int id;
    private String from;
    /**
     * Lists are ordered by this value, newest first.
     */
    private long time;
    /**
     * Null when none was given. The list then shows a default request text.
     */
    private String reason;
    /**
     * Stored in the database by its enum name.
     */
    private Status status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
