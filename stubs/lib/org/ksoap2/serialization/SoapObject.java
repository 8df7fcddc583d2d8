/*
 * Stand-in for ksoap2's SoapObject: an operation's request element, its namespace and its named
 * properties in the order they were added.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

    private final String namespace;
    private final String name;
    private final List<String[]> properties = new ArrayList<String[]>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        // Only the value's text is kept, whereas ksoap2 keeps the value object and its type.
        properties.add(new String[]{name, value == null ? null : value.toString()});
        return this;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public List<String[]> getProperties() {
        return properties;
    }
}
