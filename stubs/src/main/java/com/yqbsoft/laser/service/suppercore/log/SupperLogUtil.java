// Stand-in for the framework's logger: writes to standard error.
package com.yqbsoft.laser.service.suppercore.log;

public class SupperLogUtil {

    private final String name;

    public SupperLogUtil(Class<?> clazz) {
        this.name = clazz.getName();
    }

    public void error(String code) {
        System.err.println(name + " " + code);
    }

    public void error(String code, Object object) {
        error(code + " " + object);
    }
}
