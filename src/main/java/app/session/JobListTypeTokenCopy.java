/*
 * Another TypeToken subclass carrying ArrayList<JobEntity> for Gson list deserialization.
 */
package app.session;

import com.google.gson.reflect.TypeToken;
import com.lin.majiabao.entity.JobEntity;

import java.util.ArrayList;

public class JobListTypeTokenCopy extends TypeToken<ArrayList<JobEntity>> {
}
