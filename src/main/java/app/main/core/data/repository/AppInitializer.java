/*
 * Keeps each question's options in memory; init fills them from the problem.json asset through
 * Gson, and getOptions reads them. Both methods lock the one shared instance, so a reader never
 * sees the map half refilled. init needs AppConfig's context set before it runs.
 */
package app.main.core.data.repository;

import app.common.config.AppConfig;

import com.google.gson.Gson;
import com.lin.majiabao.entity.OptionEntity;

import lib.util.DensityUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's question data, loaded from the shipped asset problem.json.
 */
public class AppInitializer {
    public static volatile AppInitializer instance;

    /**
     * Each question's options, by question id.
     */
    private final Map<Integer, List<OptionEntity>> options = new HashMap<>();

    public static AppInitializer getInstance() {
        if (instance == null) {
            synchronized (AppInitializer.class) {
                if (instance == null) {
                    instance = new AppInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * One question as problem.json holds it.
     */
    private static class Question {
        int id;
        List<OptionEntity> options;
    }

    public synchronized void init() {
        try {
            String json = DensityUtils.readStream(AppConfig.getInstance().context.getAssets().open("problem.json"));
            // Cleared only after the asset has been read, so a failed open or read leaves the
            // previous options in place.
            options.clear();
            for (Question question : new Gson().fromJson(json, Question[].class)) {
                // A later question with the same id replaces the earlier one's options.
                options.put(question.id, question.options);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * That question's options as new objects, none selected; empty for an unknown id.
     */
    public synchronized List<OptionEntity> getOptions(int problemId) {
        List<OptionEntity> result = new ArrayList<>();
        // Also null when the id maps to a null options list, which likewise yields an empty
        // result.
        List<OptionEntity> stored = options.get(problemId);
        if (stored != null) {
            for (OptionEntity option : stored) {
                result.add(new OptionEntity(option.getValue(), option.getAnswer()));
            }
        }
        return result;
    }
}
