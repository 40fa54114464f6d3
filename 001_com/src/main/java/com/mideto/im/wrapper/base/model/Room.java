/*
 * Small room holder whose limits default to -1, id to null and name to the empty string.
 */
package com.mideto.im.wrapper.base.model;

public class Room {

    /**
     * Boxed Integer, so a setter can store null, which toString then prints as "null".
     */
    private Integer participantLimit = -1;

    private Integer inputLimit = -1;

    private String _id = null;

    private String name = "";

    /**
     * With the defaults this yields Room{participantLimit=-1, inputLimit=-1, _id='null', name=''},
     * and a null _id is printed inside the quotes.
     */
    @Override
    public String toString() {
        return new StringBuffer("Room{").append("participantLimit=").append(participantLimit).append(", inputLimit=").append(inputLimit).append(", _id='").append(_id).append('\'').append(", name='").append(name).append('\'').append('}').toString();
    }

    public Integer getInputLimit() {
        return inputLimit;
    }

    public String getName() {
        return name;
    }

    public Integer getParticipantLimit() {
        return participantLimit;
    }

    public String get_id() {
        return _id;
    }

    public void setInputLimit(Integer inputLimit) {
        this.inputLimit = inputLimit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParticipantLimit(Integer participantLimit) {
        this.participantLimit = participantLimit;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
