/*
 * Declares an empty public class with no fields or methods.
 */
package garvolia.com.view;

public class Record {
}
