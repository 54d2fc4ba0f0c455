/*
 * Empty abstract base class with no fields or methods declared here.
 */
package com.velvatra.fileclean.zen.function.api;

public abstract class ApiModel {
}
