// Stand-in for the framework's StringUtils: hands on to commons-lang.
package com.yqbsoft.laser.service.tool.util;

public class StringUtils extends org.apache.commons.lang.StringUtils {
}
