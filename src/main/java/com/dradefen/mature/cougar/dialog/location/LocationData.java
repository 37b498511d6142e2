/*
 * Builds the country, state and city tree used by the location dialogs from the location.json
 * asset. getJson reads the asset into one string, and initJsonData walks its top-level array,
 * turning each object into a LocationEnt with a list of StateDTO entries and, under each state, an
 * optional list of CityDTO entries. Any parse failure stops the walk, and the countries already
 * added are kept.
 */
package com.dradefen.mature.cougar.dialog.location;

import android.content.Context;
import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationData {
    /**
     * 获取json数据 list
     */
    public static List<LocationEnt> initJsonData(Context context) {
        List<LocationEnt> list = new ArrayList<>();
        try {
            // A missing or unreadable asset leaves no text to parse, so this constructor throws
            // and the method returns an empty list.
            JSONArray jsonArray = new JSONArray(getJson(context, "location.json"));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject;
                // A non-object element gives null here, and the resulting exception ends the loop
                // while keeping the earlier countries.
                jsonObject = new JSONObject(jsonArray.optJSONObject(i).toString());
                LocationEnt locationEnt = new LocationEnt();
                locationEnt.setName(jsonObject.getString("name"));
                // Every country gets a state list, empty when the JSON has none;
                // CountrySelectDialog relies on this when it calls getState().size().
                List<LocationEnt.StateDTO> states = new ArrayList<>();

                if (jsonObject.has("state")) {
                    // fastjson parses the raw value; a Collection result means "state" is an array
                    // of states, and anything else is read as a single object.
                    if (JSON.parse(jsonObject.getString("state")) instanceof Collection) {//判断州数据
                        JSONArray stateArray = new JSONArray(jsonObject.getJSONArray("state").toString());
                        for (int j = 0; j < stateArray.length(); j++) {
                            JSONObject stateObject;
                            stateObject = new JSONObject(stateArray.optJSONObject(j).toString());

                            LocationEnt.StateDTO stateDTO = new LocationEnt.StateDTO();
                            stateDTO.setName(stateObject.getString("name"));
                            List<LocationEnt.StateDTO.CityDTO> cities = new ArrayList<>();
                            // city stays null for a state with no "city" key, but becomes an empty
                            // list when the key holds a value that is not an array.
                            if (stateObject.has("city")) {//判断城市数据
                                if (JSON.parse(stateObject.getString("city")) instanceof Collection) {
                                    JSONArray cityArray = new JSONArray(stateObject.getJSONArray("city").toString());
                                    for (int k = 0; k < cityArray.length(); k++) {
                                        JSONObject cityObject;
                                        cityObject = new JSONObject(cityArray.optJSONObject(k).toString());

                                        LocationEnt.StateDTO.CityDTO cityDTO = new LocationEnt.StateDTO.CityDTO();
                                        cityDTO.setName(cityObject.getString("name"));
                                        cities.add(cityDTO);
                                    }
                                }
                                stateDTO.setCity(cities);
                            }
                            states.add(stateDTO);
                        }
                    } else {
                        // In the single-object form, the object's city entries become the
                        // country's states and no cities are kept. For example,
                        // {"name":"X","state":{"city":[{"name":"A"},{"name":"B"}]}} gives country
                        // X with states A and B, each with a null city list.
                        JSONObject stateObject;
                        stateObject = new JSONObject(jsonObject.getString("state"));
                        if (stateObject.has("city")) {


                            if (JSON.parse(stateObject.getString("city")) instanceof Collection) {
                                JSONArray cityArray = new JSONArray(stateObject.getJSONArray("city").toString());
                                for (int k = 0; k < cityArray.length(); k++) {
                                    JSONObject cityObject;
                                    cityObject = new JSONObject(cityArray.optJSONObject(k).toString());

                                    LocationEnt.StateDTO stateDTO = new LocationEnt.StateDTO();
                                    stateDTO.setName(cityObject.getString("name"));
                                    states.add(stateDTO);
                                }
                            }
                        }

                    }
                }
                locationEnt.setState(states);
                list.add(locationEnt);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // The reader, and the asset stream under it, are closed on every path.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined with no separator; for JSON this only removes whitespace
                // between tokens, since strings cannot contain raw line breaks.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After an IOException, whatever was read before the failure is returned.
        return stringBuilder.toString();
    }
}
