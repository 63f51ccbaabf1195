/*
 * Holds the server's code and message, which Gson fills from the JSON answer.
 */
package com.raltanex.moviesapp.entity;

/**
 * The API server's answer, read by Gson.
 */
public class ApiResponse {
    private Integer code;
    private String message;
}
