/*
 * Finds a field by name anywhere in a JSON document and converts its primitive value to a
 * requested type. A depth-first search returns the first key equal to the name, walking object
 * entries in order and array items by index. The converter then calls the target class's String
 * constructor. If the found value is an object, it looks one level deeper for a key with the same
 * name.
 */
package com.velvara.commons.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Constructor;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * <p>JsonParser</p>
 * <p>JSON解析工具方法</p>
 */
public abstract class JsonParserUtils {


  private static final Logger logger = LogManager.getLogger(JsonParserUtils.class);
  private static final JsonParser jsonParser = new JsonParser();

  private static JsonElement getJsonField(String jsonStr, String field){
    // Null or empty input gives null, but malformed JSON throws from the parser uncaught.
    if(null==jsonStr||"".equals(jsonStr)){
      return null;
    }
    JsonElement jsonTree = jsonParser.parse(jsonStr);
    return recursiveJsonField(jsonTree, field);
  }

  /**
   * {"a":{"n":"5"}} with "n" and Integer.class gives new Integer("5"); a class without a public
   * String constructor, or one that rejects the text, is logged and gives null.
   */
  public static <T> T getPrimitiveField(String jsonStr, String field, Class<T> clazz){
    JsonElement ele = getJsonField(jsonStr, field);
    return recursiveField(ele, field, clazz);
  }

  private static <T> T recursiveField(JsonElement jsonElement, String field, Class<T> clazz){
    T result = null;
    //TODO 暂时忽略数组方式
    if(jsonElement==null){
      return null;
    }
    // JSON null and arrays match neither branch and return null.
    if(jsonElement.isJsonPrimitive()){
      String raw = jsonElement.getAsString();
      try{
        Constructor<T> constructor = clazz.getConstructor(String.class);
        // Numbers arrive as their text, so 5.0 passed to Integer fails and yields null.
        result = constructor.newInstance(raw);
      } catch (Exception e) {
        logger.error(e.getMessage(), e);
      }
    }else if(jsonElement.isJsonObject()){
      JsonObject obj = jsonElement.getAsJsonObject();
      // {"n":{"n":7}} with "n" resolves to 7 through this second lookup.
      JsonElement ele2 = obj.get(field);
      result = recursiveField(ele2, field, clazz);
    }
    return result;
  }

  /**
   * scan given jsonTree, find field. The storage JsonElement would be store into result and returned
   * @param jsonTree
   * @param field
   * @return returned null will be also normal state
   */
  private static JsonElement recursiveJsonField(JsonElement jsonTree, String field){
    JsonElement result = null;
    if(jsonTree.isJsonObject()){
      JsonObject jsonObject = jsonTree.getAsJsonObject();
      Set<Map.Entry<String, JsonElement>> set = jsonObject.entrySet();
      JsonElement currentEle = null;
      for(Map.Entry<String, JsonElement> entry : set){
        // A match nested in an earlier entry wins over a later direct key: {"x":{"id":1},"id":2}
        // with "id" returns the inner 1.
        if(field.equals(entry.getKey())){
          result = entry.getValue();
          break;
        }else {
          currentEle = entry.getValue();
          result = recursiveJsonField(currentEle, field);
          if(result!=null){
            break;
          }
        }
      }
    }else if(jsonTree.isJsonArray()){
      // Primitives and nulls fall through both branches, so searching them returns null.
      JsonArray jsonArray = jsonTree.getAsJsonArray();
      Iterator<JsonElement> ite = jsonArray.iterator();
      JsonElement currentEle = null;
      while(ite.hasNext()){
        currentEle = ite.next();
        result = recursiveJsonField(currentEle, field);
        if(result!=null){
          break;
        }
      }
    }
    return result;
  }
}
