/*
 * Stand-in for Cling's org.fourthline.cling.registry.Registry (Cling is not served here): the
 * registry a listener is told about. No member of it is called; UpnpServiceImpl keeps the
 * devices found.
 */
package org.fourthline.cling.registry;

public interface Registry {
}
