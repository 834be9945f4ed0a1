/*
 * TypeToken subclass naming a HashMap of String to Object as the decode target.
 */
package secondary;

import java.util.HashMap;

import json.TypeToken;

class DeleteAddressResultType extends TypeToken<HashMap<String, Object>> {
}
