// Stand-in for the host's interface net.neoforged.fml.event.IModBusEvent (marks mod-bus events).
package net.neoforged.fml.event;

public interface IModBusEvent {
}
