package com.solvonix.kvc.model.eventhelper;

/**
 * One choice of the event form's class filter.
 */
public class EventActivitiesDropDownHelper {

    public String class_id;
    public String section_id;
    public String name;
}
