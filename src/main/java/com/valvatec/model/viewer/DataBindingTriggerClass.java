/*
 * Declares an empty public class with no fields or methods.
 */
package com.valvatec.model.viewer;

public class DataBindingTriggerClass {
}
