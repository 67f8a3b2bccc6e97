/*
 * Gson fills these two public fields from a server's JSON reply.
 */
package com.solvonix.kvc;

public class ServerResponseForAddEvent {

    public String status;
    public String message;
}
