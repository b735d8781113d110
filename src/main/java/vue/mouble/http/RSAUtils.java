/*
 * Builds a fresh RSA key pair on each call and returns both halves in a map under the two key-name
 * constants.
 */
package vue.mouble.http;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class RSAUtils {
    public static final String PUBLIC_KEY = "RSAPublicKey";
    public static final String PRIVATE_KEY = "RSAPrivateKey";

    /**
     * A new 1024-bit RSA key pair: the public key under PUBLIC_KEY, the private key under PRIVATE_KEY.
     */
    public static Map<String, Object> genKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            // 1024 is the length of the RSA modulus in bits.
            generator.initialize(1024);
            KeyPair keyPair = generator.generateKeyPair();
            // The capacity of 2 fits exactly the two entries put below.
            Map<String, Object> keyMap = new HashMap<>(2);
            keyMap.put(PUBLIC_KEY, keyPair.getPublic());
            keyMap.put(PRIVATE_KEY, keyPair.getPrivate());
            return keyMap;
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide RSA key generation, so this is wrapped unchecked
            // and callers need not catch it.
            throw new IllegalStateException(e);
        }
    }
}
