/*
 * Keeps one process-wide map from template names to parameter specs, and both methods are
 * synchronized on the shared instance. A name can be registered again only with an equal spec.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

public final class ParametersRegistry {
    public static final ParametersRegistry instance = new ParametersRegistry();
    public final HashMap<String, ParametersSpec> parameters = new HashMap<>();

    public final synchronized void register(String templateName, ParametersSpec parameters) throws GeneralSecurityException {
        if (this.parameters.containsKey(templateName)) {
            ParametersSpec existing = this.parameters.get(templateName);
            // An equal duplicate is a no-op that keeps the first stored object, while a different
            // spec raises GeneralSecurityException naming both.
            if (!existing.equals(parameters)) {
                throw new GeneralSecurityException("Parameters object with name " + templateName + " already exists (" + this.parameters.get(templateName)
                        + "), cannot insert " + parameters);
            }
        } else {
            this.parameters.put(templateName, parameters);
        }
    }

    public final synchronized void registerAll(Map<String, ParametersSpec> templates) throws GeneralSecurityException {
        for (Map.Entry<String, ParametersSpec> entry : templates.entrySet()) {
            String templateName = entry.getKey();
            ParametersSpec parameters = entry.getValue();
            // Entries are registered one at a time, so names processed before a failing entry stay
            // registered.
            this.register(templateName, parameters);
        }
    }
}
