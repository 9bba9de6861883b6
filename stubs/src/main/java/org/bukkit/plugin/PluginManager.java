// Stand-in for the Bukkit API's PluginManager: the loaded plugins by name, and the event bus. Every
// method marked @EventHandler, private ones too, handles its parameter's event; handlers run in
// EventPriority order.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final Map<String, Plugin> plugins = new HashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    private record Handler(Listener listener, Method method, EventHandler mark) {
    }

    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    /** The loaded plugin of that name, or null. */
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            EventHandler mark = method.getAnnotation(EventHandler.class);
            if (mark != null && method.getParameterCount() == 1) {
                method.setAccessible(true);
                handlers.add(new Handler(listener, method, mark));
            }
        }
        handlers.sort(Comparator.comparing(handler -> handler.mark().priority()));
    }

    /** Runs every handler of the event, and returns it with the flags they set. */
    public <T extends Event> T callEvent(T event) {
        for (Handler handler : handlers) {
            if (handler.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (IllegalAccessException | InvocationTargetException ex) {
                    throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + handler.method(), ex);
                }
            }
        }
        return event;
    }
}
