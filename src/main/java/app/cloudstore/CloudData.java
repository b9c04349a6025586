/*
 * A string-keyed map of arbitrary values, with no members of its own.
 */
package app.cloudstore;

import java.util.HashMap;

public class CloudData extends HashMap<String, Object> {
}
