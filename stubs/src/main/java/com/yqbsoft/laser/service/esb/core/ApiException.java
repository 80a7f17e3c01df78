// Stand-in for the framework's ApiException: an unchecked exception made with a message.
package com.yqbsoft.laser.service.esb.core;

public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }
}
