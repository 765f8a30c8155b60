/*
 * Models a leaf of the structure tree, shown as a single line that carries its name, depth and
 * optional marks. It offers the same operations as the composite node but has no children, so
 * traversal, registration and validation stop here. modificarClase swaps it in its parent for an
 * empty composite with the same identity. After loading, recuperarReferencias rebinds the line and
 * properties to the instance.
 */
package modelo;

import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import utils.ManagerComponentes;

@XmlAccessorType(XmlAccessType.NONE)
public class ComponenteElemental extends Componente implements Cloneable
{
    @XmlElement (name="Linea")
    private ComponenteLinea linea;
            
    
    /**
     * Leaves linea unset; recuperarReferencias must run after loading to bind it to this instance.
     */
    public ComponenteElemental()
    {
        
    }

	public ComponenteElemental (String nombre, Estructura estructura, ComponenteCompuesta parent)
	{
            // The super setters are used because the overrides here touch linea, which is still
            // null at this point.
            super.setNombre(nombre);
            super.setAnidamiento(0);
            super.setDerivada(false);
            this.setEstructura(estructura);
            super.setOpcional(false);
            super.setParent(parent);
                
            // The line starts at depth 0 with the name as its content.
            this.linea = new ComponenteLinea(this, this.getAnidamiento());
            this.linea.setContenido(this.getNombre());	
	}
	
	
	public ComponenteLinea getLinea() {
		return linea;
	}


	public void setLinea(ComponenteLinea linea) {
		this.linea = linea;
	}


	@Override
	public ArrayList<Linea> getLineas() 
	{
		ArrayList<Linea> lineas = new ArrayList<Linea>();
		lineas.add(this.linea);
		return lineas;
	}	
	
	@Override
	public ArrayList<ComponenteLinea> getLineasSinSimbolos()
	{
		ArrayList<ComponenteLinea> lineas = new ArrayList<ComponenteLinea>();
		lineas.add(this.linea);
		return lineas;
	}


	@Override
	public void setAnidamiento(int anidamiento)
	{
		// The single line follows the component's depth.
		super.setAnidamiento(anidamiento);
		this.linea.setAnidamiento(anidamiento);
	}
	
	@Override
	public void modificarOpcionalidad()
	{
		// Both the start and the end optional mark go on the single line.
		if (this.getOpcional())
		{
			this.setOpcional(false);
            this.linea.setOpcFinal(false);
            this.linea.setOpcInicial(false);
		}
		else
		{
			this.setOpcional(true);
            this.linea.setOpcFinal(true);
            this.linea.setOpcInicial(true);
		}
	}
	
	@Override
	public void setNombre(String nombre)
	{
		super.setNombre(nombre);
		this.linea.setContenido(nombre);
	}

	@Override
	public void modificarClase() 
	{
		// Replaces this leaf at the same index of its parent with a new composite that has the
		// same name, id, depth and properties, then refreshes the parent's flags. This node must
		// be in its parent's list.
		int posicion = this.getParent().getPosicionComponente(this.getId());
        this.getParent().getComponentes().remove(posicion);
        
        ComponenteCompuesta cc = new ComponenteCompuesta (this.getNombre(), this.getEstructura(), this.getParent());
        cc.setAnidamiento(this.getAnidamiento());

        // The new composite starts non-optional, so one toggle carries the state over.
        if (this.getOpcional())
        	cc.modificarOpcionalidad();

        
        // The property list is handed over rather than copied.
        cc.setPropiedades(this.getPropiedades());
        cc.setId(this.getId());
        
        this.getParent().getComponentes().add(posicion, cc);
        this.getParent().actualizarSimbolos();
	}
	
	
	@Override
	public void recuperarReferencias()
	{
		this.linea.setComponente(this);
		 for (int i=0;i<this.getPropiedades().size();i++)
         {
			 this.getPropiedades().get(i).setComponente(this);
         }
	}

	@Override
	public DefaultMutableTreeNode obtenerSubArbol()
	{
		return new DefaultMutableTreeNode (this);
	}


	@Override
	public Object clone ()
		throws CloneNotSupportedException
	{
		// The copy keeps id and origin ids; its line and properties are cloned and rebound to it,
		// so neither is shared with the original.
		ComponenteElemental nce = new ComponenteElemental (this.getNombre(),this.getEstructura(),this.getParent());
		nce.setAnidamiento(this.getAnidamiento());
		nce.setOpcional(this.getOpcional());
		nce.setIdComponenteOrigen(this.getIdComponenteOrigen());
		nce.setIdEstructuraOrigen(this.getIdEstructuraOrigen());
                nce.setId(this.getId());
        nce.setDerivada(this.getDerivada());
		
		ComponenteLinea nl = (ComponenteLinea) this.getLinea().clone();
		nl.setComponente(nce);
		nce.setLinea(nl);
		nce.getLinea().setComponente(nce);
		
		nce.setPropiedades(new ArrayList<PropiedadLinea>());
		for (int i=0;i<this.getPropiedades().size();i++)
		{
			PropiedadLinea p = (PropiedadLinea) this.getPropiedades().get(i).clone();
			p.setComponente(nce);
			nce.getPropiedades().add(p);
		}
		
		return nce;
	}

	@Override
	public void insertarEnDiccionario()
	{
		 // Registers this leaf under its id; leaves end the recursion a composite starts.
		 ManagerComponentes d = ManagerComponentes.getInstance();
	     d.getComponentes().put(this.getId(), this);	    
	}


    @Override
    public void setEstructura(Estructura estructura) {
        // A leaf has no children to pass the structure on to.
        this.estructura=estructura;
    }
        @Override
        public String validar(Presentacion presentacion) {
            // Returns newline-terminated messages; it is empty when the name is set and each
            // matched property value fits its type.
            StringBuffer sb = new StringBuffer();

            if (this.getNombre().trim().equals("")) {
                sb.append("Existe una componente sin nombre\n");
            }


            for (PropiedadLinea pl : this.getPropiedades()) {
                for (Propiedad p : presentacion.getPropiedades()) {
                    // si el nombre de la propiedad coindice se compara el valor con la expresion regula
                    if (pl.getNombre().equals(p.getNombre())) {
                        String valor = pl.getValor();
                        String patron = p.getTipoDatos().getExpresionRegular();
                        // Pattern.matches needs the entire value to match; an empty value on a
                        // non-nullable type adds a further message.
                        boolean resultado = Pattern.matches(patron, valor);
                        if (!resultado) {
                            sb.append("Celda " + this.getNombre() + "." + p.getAlias() + ": " + "Se esperaba un valor " + p.getTipoDatos().getDescripcion() + "\n");
                        }

                        // se verifica si es una propiedad obligatoria y es nula
                        if (valor.trim().equals("") && !p.getTipoDatos().isNulo()) {
                            sb.append("[" + this.getNombre() + "|" + p.getAlias() + "]: " + "Esta propiedad es obligatoria. Debe insertar un valor en esta celda.\n");
                        }

                    }
                }
            }

            return sb.toString();

        }

}
