/*
 * Stand-in for Cling's org.fourthline.cling.model.types.ServiceType (Cling is not served here).
 * Only what the app uses: built from namespace, type and version; its type name; whether it
 * implements another type (same namespace and type, the same or a later version).
 */
package org.fourthline.cling.model.types;

/**
 * equals() is left to Object here, so two types with the same fields differ; Cling compares
 * namespace, type and version.
 */
public class ServiceType {
    private final String namespace;
    private final String type;
    private final int version;

    public ServiceType(String namespace, String type, int version) {
        this.namespace = namespace;
        this.type = type;
        this.version = version;
    }

    public String getType() {
        return type;
    }

    public boolean implementsVersion(ServiceType that) {
        return that != null && namespace.equals(that.namespace) && type.equals(that.type)
                && version >= that.version;
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":service:" + type + ":" + version;
    }
}
