/*
 * Gson TypeToken subclass for ArrayList<JobEntity>, so getType() keeps the element type that
 * erasure would drop.
 */
package app.main.fragment;

import com.google.gson.reflect.TypeToken;
import com.lin.majiabao.entity.JobEntity;

import java.util.ArrayList;

public class FullTimeJobListType extends TypeToken<ArrayList<JobEntity>> {
    public FullTimeJobListType(FullTimeJobFragment fragment) {
    }
}
