/*
 * One student, id and name, as a student-list reply gives them.
 */
package com.solvonix.kvc.model.filterstudenthelper;

public class StudentsHelper {

    public String id;
    public String name;
}
