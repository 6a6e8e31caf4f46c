// Stand-in of the Bukkit API: loaded plugins and their event handlers.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPluginLoader;

public class PluginManager {
    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    public Plugin loadPlugin(File file) throws Exception {
        Plugin plugin = new JavaPluginLoader().loadPlugin(file);
        plugins.add(plugin);
        return plugin;
    }

    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    // The default of a permission node as the plugin that declares it says; op when none does.
    public String getPermissionDefault(String permission) {
        for (Plugin p : plugins) {
            String value = p.getDescription().getPermissionDefaults().get(permission);
            if (value != null) {
                return value;
            }
        }
        return "op";
    }

    /**
     * Nothing checks that the plugin is enabled; Bukkit throws IllegalPluginAccessException for a
     * disabled plugin.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method m : listener.getClass().getMethods()) {
            EventHandler h = m.getAnnotation(EventHandler.class);
            if (h != null && !m.isBridge() && m.getParameterTypes().length == 1
                    && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                m.setAccessible(true);
                handlers.add(new Handler(listener, m, h.priority(), plugin));
            }
        }
    }

    // Handlers run by priority, in registration order within one; a failing handler stops no other.
    public void callEvent(Event event) {
        List<Handler> due = new ArrayList<>();
        for (Handler h : handlers) {
            if (h.method.getParameterTypes()[0].isInstance(event)) {
                due.add(h);
            }
        }
        // Cancelled events still reach every later handler, since this EventHandler has no
        // ignoreCancelled; in Bukkit, handlers marked ignoreCancelled skip them.
        due.sort((a, b) -> a.priority.compareTo(b.priority));
        for (Handler h : due) {
            try {
                h.method.invoke(h.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                System.out.println("[Server] Could not pass event " + event.getClass().getSimpleName() + " to "
                        + h.plugin.getDescription().getName());
                (e instanceof InvocationTargetException ? e.getCause() : e).printStackTrace();
            }
        }
    }

    private static final class Handler {
        final Listener listener;
        final Method method;
        final EventPriority priority;
        final Plugin plugin;

        Handler(Listener listener, Method method, EventPriority priority, Plugin plugin) {
            this.listener = listener;
            this.method = method;
            this.priority = priority;
            this.plugin = plugin;
        }
    }
}
