/*
 * Stand-in for Fabric Loader, which no registry serves. Besides the config dir it does, for the
 * stand-in host, what the loader does at start: it reads every fabric.mod.json on the class path,
 * applies the @ModifyVariable(at = @At("HEAD")) handlers of the mixins their configs list to the
 * classes that @Mixin names, and calls each client entrypoint.
 */
package net.fabricmc.loader.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    /** A handler that replaces an argument of the target's method at its head. */
    private record ArgumentModifier(Class<?> target, String method, Object mixin, Method handler) {
    }

    private final ClassLoader classLoader = FabricLoader.class.getClassLoader();
    private final Map<String, JsonObject> mods = new LinkedHashMap<>();
    private final List<ArgumentModifier> modifiers = new ArrayList<>();
    private Path gameDir = Path.of("run");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    /** Host: starts the client with this game dir; a start again begins afresh. */
    public void load(Path gameDir) throws IOException, ReflectiveOperationException {
        this.gameDir = gameDir;
        mods.clear();
        modifiers.clear();
        for (URL url : Collections.list(classLoader.getResources("fabric.mod.json"))) {
            JsonObject mod = readJson(url.openStream());
            mods.put(mod.get("id").getAsString(), mod);
        }
        for (JsonObject mod : mods.values()) {
            for (JsonElement config : array(mod, "mixins")) {
                applyMixins(readJson(classLoader.getResourceAsStream(config.getAsString())));
            }
        }
        for (String modId : mods.keySet()) {
            for (ClientModInitializer entrypoint : createEntrypoints(modId, "client", ClientModInitializer.class)) {
                entrypoint.onInitializeClient();
            }
        }
    }

    /** Host: the ids of the loaded mods. */
    public Set<String> getModIds() {
        return mods.keySet();
    }

    /** Host: a new instance of each of the mod's entrypoints under that key. */
    public <T> List<T> createEntrypoints(String modId, String key, Class<T> type) throws ReflectiveOperationException {
        List<T> entrypoints = new ArrayList<>();
        JsonObject mod = mods.get(modId);
        if (mod != null && mod.has("entrypoints")) {
            for (JsonElement name : array(mod.getAsJsonObject("entrypoints"), key)) {
                entrypoints.add(type.cast(Class.forName(name.getAsString(), true, classLoader)
                        .getDeclaredConstructor().newInstance()));
            }
        }
        return entrypoints;
    }

    /** Woven code's part: runs the handlers applied to target's method on its argument of this type. */
    public <T> T modifyArgument(Object target, String method, Class<T> type, T argument) {
        for (ArgumentModifier modifier : modifiers) {
            if (modifier.target().isInstance(target) && modifier.method().equals(method)
                    && modifier.handler().getParameterTypes()[0] == type) {
                try {
                    argument = type.cast(modifier.handler().invoke(modifier.mixin(), argument));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return argument;
    }

    private void applyMixins(JsonObject config) throws IOException, ReflectiveOperationException {
        for (String side : List.of("mixins", "client")) {
            for (JsonElement name : array(config, side)) {
                applyMixin(Class.forName(config.get("package").getAsString() + "." + name.getAsString(), true, classLoader));
            }
        }
    }

    /** Registers each head-of-method argument handler of the mixin for the classes it targets. */
    private void applyMixin(Class<?> mixin) throws IOException, ReflectiveOperationException {
        var constructor = mixin.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object instance = constructor.newInstance();
        for (Class<?> target : mixinTargets(mixin)) {
            for (Method handler : mixin.getDeclaredMethods()) {
                ModifyVariable modifyVariable = handler.getAnnotation(ModifyVariable.class);
                if (modifyVariable != null && modifyVariable.argsOnly() && modifyVariable.at().value().equals("HEAD")) {
                    handler.setAccessible(true);
                    for (String method : modifyVariable.method()) {
                        modifiers.add(new ArgumentModifier(target, method, instance, handler));
                    }
                }
            }
        }
    }

    /** The classes that the mixin's @Mixin names; the annotation is kept in the class file alone. */
    private List<Class<?>> mixinTargets(Class<?> mixin) throws IOException, ClassNotFoundException {
        ClassNode node = new ClassNode();
        try (InputStream in = classLoader.getResourceAsStream(Type.getInternalName(mixin) + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        List<Class<?>> targets = new ArrayList<>();
        for (AnnotationNode annotation : node.invisibleAnnotations) {
            if (!annotation.desc.equals(Type.getDescriptor(Mixin.class))) {
                continue;
            }
            // values alternates each element's name and its value
            for (int i = 0; i < annotation.values.size(); i += 2) {
                if (annotation.values.get(i).equals("value")) {
                    for (Object target : (List<?>) annotation.values.get(i + 1)) {
                        targets.add(Class.forName(((Type) target).getClassName(), true, classLoader));
                    }
                }
            }
        }
        return targets;
    }

    private static JsonObject readJson(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static JsonArray array(JsonObject object, String key) {
        return object.has(key) ? object.getAsJsonArray(key) : new JsonArray();
    }
}
